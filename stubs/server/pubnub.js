// Stands in for PubNub's network (3.7 Java client REST subset): an HTTP proxy target answering subscribe, publish and presence.
const http = require('http');

const HOLD_MS = 8000;
const TIMEOUT_S = 20;

module.exports = (host, port) => {
  let last = 0n;
  const tt = () => {
    const now = BigInt(Date.now()) * 10000n;
    return String(last = now > last ? now : last + 1n);
  };
  const messages = []; // { t, c, d, i }
  const members = new Map(); // channel -> Map(uuid -> { seen, hb, state })
  const waiters = new Set(); // held subscribes: { uuid, chs, since, send }

  const chan = c => members.get(c) || members.set(c, new Map()).get(c);
  const touch = (chs, uuid, hb) => chs.forEach(c => {
    const m = chan(c).get(uuid) || { state: {} };
    chan(c).set(uuid, Object.assign(m, { seen: Date.now(), hb: Number(hb) || m.hb || TIMEOUT_S }));
  });
  const here = c => [...chan(c)].filter(([uuid, m]) =>
    Date.now() - m.seen < m.hb * 1000 || [...waiters].some(w => w.uuid === uuid && w.chs.includes(c)));
  const pending = (chs, since) => messages.filter(m => BigInt(m.t) > BigInt(since) && chs.includes(m.c));

  function subscribe(res, sub, chs, q) {
    const uuid = q.get('uuid');
    touch(chs, uuid, q.get('heartbeat'));
    const since = q.get('tt') || '0';
    const answer = list => res.end(JSON.stringify({ t: { t: list.length ? list[list.length - 1].t : tt(), r: 1 },
      m: list.map(m => ({ a: '1', f: 0, i: m.i, p: { t: m.t, r: 1 }, k: sub, c: m.c, d: m.d, b: m.c })) }));
    if (since === '0') return answer([]);
    const now = pending(chs, since);
    if (now.length) return answer(now);
    const w = { uuid, chs, since, send() { waiters.delete(w); clearTimeout(timer); touch(chs, uuid); answer(pending(chs, since)); } };
    const timer = setTimeout(w.send, HOLD_MS);
    waiters.add(w);
    res.on('close', () => { waiters.delete(w); clearTimeout(timer); });
  }

  const server = http.createServer((req, res) => {
    const url = new URL(req.url, 'http://pubnub');
    const q = url.searchParams;
    const p = url.pathname.split('/').map(decodeURIComponent);
    const ok = extra => res.end(JSON.stringify(Object.assign({ status: 200, message: 'OK', service: 'Presence' }, extra)));
    res.setHeader('Content-Type', 'application/json');
    if (p[1] === 'time') return res.end(`[${tt()}]`);
    if (p[1] === 'v2' && p[2] === 'subscribe') return subscribe(res, p[3], p[4].split(','), q);
    if (p[1] === 'publish') {
      const m = { t: tt(), c: p[5], d: JSON.parse(p.slice(7).join('/')), i: q.get('uuid') };
      messages.push(m);
      while (messages.length > 1000) messages.shift();
      [...waiters].filter(w => w.chs.includes(m.c)).forEach(w => w.send());
      return res.end(JSON.stringify([1, 'Sent', m.t]));
    }
    if (p[1] === 'v2' && p[2] === 'presence') {
      const chs = (p[6] || '').split(',');
      const uuid = q.get('uuid');
      if (p[7] === 'heartbeat') { touch(chs, uuid, q.get('heartbeat')); return ok(); }
      if (p[7] === 'leave') { chs.forEach(c => chan(c).delete(uuid)); return ok({ action: 'leave' }); }
      if (p[7] === 'uuid' && p[9] === 'data') {
        const state = JSON.parse(q.get('state') || '{}');
        touch(chs, p[8]);
        chs.forEach(c => { chan(c).get(p[8]).state = state; });
        return ok({ payload: state });
      }
      const list = here(chs[0]);
      return ok({ occupancy: list.length, uuids: q.get('disable_uuids') === '1' ? undefined
        : list.map(([uuid, m]) => (q.get('state') === '1' ? { uuid, state: m.state } : uuid)) });
    }
    res.statusCode = 404;
    res.end('{"status":404,"message":"Not Found","error":true}');
  });
  return new Promise(r => server.listen(port, host, r));
};
