// Stands in for the game's matchmaking server (socket.io, `public message` commands) and for the video SDK's conference relay.
const { Server } = require('socket.io');
const crypto = require('crypto');

const VERSIONS = ['2.0.6'];

module.exports = (host, port) => {
  const io = new Server({ allowEIO3: true });
  let waiting = []; // { socket, id, blocked:[], friend? }

  const say = (socket, message) => socket.emit('public message', { message });
  const drop = (key, val) => { waiting = waiting.filter(w => w[key] !== val); };

  function onPublicMessage(socket, text) {
    const f = String(text || '').split('|');
    const [cmd, id] = f;
    if (cmd !== 'find_game' && cmd !== 'private_game') return;
    if (!VERSIONS.includes(f[5])) return say(socket, 'invalid_version');
    drop('id', id);
    const me = cmd === 'find_game'
      ? { socket, id, blocked: (f[3] || '').split(',').filter(Boolean) }
      : { socket, id, friend: f[3] };
    const match = waiting.find(w => w.id !== id && (me.friend
      ? w.friend === id && me.friend === w.id
      : !w.friend && !w.blocked.includes(id) && !me.blocked.includes(w.id)));
    if (!match) {
      waiting.push(me);
      return say(socket, 'in_queue');
    }
    drop('id', match.id);
    const conf = crypto.randomBytes(8).toString('hex');
    say(match.socket, `match_made|x|${id}|${conf}`);
    say(socket, `match_made|x|${match.id}|${conf}`);
  }

  io.on('connection', socket => {
    const confs = new Map(); // confId -> userId
    socket.on('public message', m => onPublicMessage(socket, m && m.message));
    socket.on('conference join', async ({ confId, userId }) => {
      const room = 'conf:' + confId;
      for (const s of await io.in(room).fetchSockets()) socket.emit('conference joined', { confId, userId: s.data[room] });
      socket.data[room] = userId;
      confs.set(confId, userId);
      socket.join(room);
      socket.to(room).emit('conference joined', { confId, userId });
    });
    const leave = confId => {
      if (!confs.has(confId)) return;
      socket.to('conf:' + confId).emit('conference left', { confId, userId: confs.get(confId) });
      socket.leave('conf:' + confId);
      confs.delete(confId);
    };
    socket.on('conference leave', m => leave(m.confId));
    socket.on('conference data', m => socket.to('conf:' + m.confId).emit('conference data', m));
    socket.on('disconnect', () => { drop('socket', socket); [...confs.keys()].forEach(leave); });
  });

  const server = require('http').createServer();
  io.attach(server);
  return new Promise(r => server.listen(port, host, r));
};
