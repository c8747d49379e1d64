// Stands in for the game's leaderboard endpoint: https, top PublicUsers by totalPoints as [{img, name, score}].
const https = require('https');
const fs = require('fs');
const path = require('path');

module.exports = (host, port, run) => {
  const server = https.createServer({ pfx: fs.readFileSync(path.join(run, 'server.p12')), passphrase: 'changeit' }, async (req, res) => {
    if (req.url !== '/leaderboard') { res.statusCode = 404; return res.end(); }
    const top = await new Parse.Query('PublicUser').exists('displayName').notEqualTo('displayName', '')
      .descending('totalPoints').limit(100).find({ useMasterKey: true });
    res.setHeader('Content-Type', 'application/json');
    res.end(JSON.stringify(top.map(u => ({ img: u.get('photo') ? u.get('photo').url() : '', name: u.get('displayName'), score: u.get('totalPoints') || 0 }))));
  });
  return new Promise(r => server.listen(port, host, r));
};
