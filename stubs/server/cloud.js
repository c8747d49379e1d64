// Stands in for the game's own cloud code (the server functions FlinchWeb calls) and its SMS gateway (run/sms.log).
const fs = require('fs');
const path = require('path');
const { parsePhoneNumberFromString } = require('libphonenumber-js');

module.exports = run => Parse => {
  const M = { useMasterKey: true };
  const codes = new Map();
  const PublicUser = Parse.Object.extend('PublicUser');

  Parse.Cloud.beforeSave(Parse.User, async req => {
    const user = req.object;
    if (!user.existed() && !user.get('publicUser')) {
      const acl = new Parse.ACL();
      acl.setPublicReadAccess(true);
      const pub = new PublicUser({ status: true, totalPoints: 0 });
      pub.setACL(acl);
      if (user.get('fbID')) pub.set('facebookId', user.get('fbID'));
      user.set('publicUser', await pub.save(null, M));
    } else if (user.existed() && user.dirty('fbID')) {
      const pub = await new Parse.Query(PublicUser).get(user.get('publicUser').id, M);
      await pub.save({ facebookId: user.get('fbID') }, M);
    }
  });

  Parse.Cloud.afterSave(Parse.User, async req => {
    if (req.original) return;
    const pub = await new Parse.Query(PublicUser).get(req.object.get('publicUser').id, M);
    const acl = pub.getACL();
    acl.setWriteAccess(req.object.id, true);
    pub.setACL(acl);
    await pub.save(null, M);
  });

  // No push service registers a device token here; the installation id stands in for it so pushes find the device.
  Parse.Cloud.beforeSave(Parse.Installation, req => {
    if (!req.object.get('deviceToken')) req.object.set('deviceToken', req.object.get('installationId'));
  });

  Parse.Cloud.define('sendSMS', req => {
    const phone = parsePhoneNumberFromString(String(req.params.phoneNumber || ''), String(req.params.countryCode || '').toUpperCase());
    if (!phone) throw new Parse.Error(Parse.Error.SCRIPT_FAILED, 'Invalid phone number');
    const code = String(Math.floor(1000 + Math.random() * 9000));
    codes.set(phone.number, code);
    fs.appendFileSync(path.join(run, 'sms.log'), `${phone.number} ${code}\n`);
    return { phoneNumber: phone.number };
  });

  Parse.Cloud.define('verifySMS', async req => {
    const { phoneNumber, verificationCode } = req.params;
    if (!codes.has(phoneNumber) || codes.get(phoneNumber) !== String(verificationCode)) {
      throw new Parse.Error(Parse.Error.SCRIPT_FAILED, 'Invalid verification code');
    }
    codes.delete(phoneNumber);
    let user = await new Parse.Query(Parse.User).equalTo('username', phoneNumber).first(M);
    if (!user) {
      user = new Parse.User({ username: phoneNumber, password: require('crypto').randomUUID(), phone: phoneNumber,
        tokens: 500, randomChallenge: true, geoData: 1 });
      await user.save(null, M);
    }
    user.setPassword(verificationCode + user.id);
    await user.save(null, M);
    return { username: phoneNumber, objectId: user.id };
  });

  // A playerId is a PublicUser id (or, in the app's forfeit path, a _User id).
  async function player(id) {
    let pub = await new Parse.Query(PublicUser).equalTo('objectId', id).first(M);
    if (!pub) {
      const u = await new Parse.Query(Parse.User).equalTo('objectId', id).first(M);
      pub = u && u.get('publicUser');
    }
    const user = pub && await new Parse.Query(Parse.User).equalTo('publicUser', pub).first(M);
    return { pub, user };
  }

  async function saveGameResults({ localGameResult: l, remoteGameResult: r }) {
    const existing = await new Parse.Query('Game').equalTo('confId', l.conferenceId).first(M);
    if (existing) return { gameId: existing.id };
    const [a, b] = [await player(l.playerId), await player(r.playerId)];
    const won = x => x.resultCode === 4, lost = x => [0, 2, 3].includes(x.resultCode);
    const winner = won(l) || lost(r) ? a : won(r) || lost(l) ? b : null;
    const game = new Parse.Object('Game', { confId: l.conferenceId, wasDraw: !winner,
      player1: a.user, player2: b.user, publicPlayer1: a.pub, publicPlayer2: b.pub });
    if (winner) game.set({ winner: winner.user, publicWinner: winner.pub });
    await game.save(null, M);
    return { gameId: game.id };
  }

  Parse.Cloud.define('FlinchDispatcher', req => {
    if (req.params.methodName === 'saveGameResults') return saveGameResults(req.params.methodParams);
    throw new Parse.Error(Parse.Error.SCRIPT_FAILED, `Unknown method ${req.params.methodName}`);
  });

  Parse.Cloud.define('getUsersByPhoneNumber', async req => {
    const users = await new Parse.Query(Parse.User).containedIn('phone', req.params.phoneNumbers || [])
      .include('publicUser').find(M);
    const map = {};
    for (const u of users) if (u.get('publicUser')) map[u.get('phone')] = u.get('publicUser');
    return map;
  });

  Parse.Cloud.define('sendChallengeToUser', async req => {
    if (!req.user) throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Not logged in');
    const me = await new Parse.Query(PublicUser).get(req.user.get('publicUser').id, M);
    const target = new PublicUser({ id: req.params.challengedUserId });
    const users = await new Parse.Query(Parse.User).equalTo('publicUser', target).find(M);
    await Parse.Push.send({
      where: new Parse.Query(Parse.Installation).containedIn('user', users),
      data: { alert: `${me.get('displayName') || 'Someone'} challenged you to a game!`, challenger: me.id },
    }, M);
    return { sent: users.length > 0 };
  });

  Parse.Cloud.define('tokensPurchased', req => ({ tokenChange: parseInt(req.params.tokenBagSize, 10) || 0 }));
};
