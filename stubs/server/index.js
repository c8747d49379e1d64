// Stands in for the game's hosted backend: starts the Parse server (with cloud code, push and Facebook stand-ins),
// the matchmaking socket.io server, the PubNub stand-in and the leaderboard endpoint, all on 127.0.0.1.
const path = require('path');
const fs = require('fs');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const push = require('./push');
const facebook = require('./facebook');

const HOST = '127.0.0.1';
const PORTS = { parse: 28080, match: 28081, pubnub: 28082, leaderboard: 28083 };
const RUN = process.env.FLINCH_RUN || path.join(__dirname, 'run');

async function main() {
  const server = new ParseServer({
    appId: 'flinch-app-id',
    clientKey: 'flinch-client-key',
    masterKey: 'flinch-master-key',
    serverURL: `http://${HOST}:${PORTS.parse}/parse`,
    publicServerURL: `http://${HOST}:${PORTS.parse}/parse`,
    databaseURI: process.env.FLINCH_DATABASE_URI,
    filesAdapter: new FSFilesAdapter(),
    fileUpload: { enableForAuthenticatedUser: true },
    allowClientClassCreation: true,
    push: { adapter: push.adapter },
    auth: { facebook: { module: facebook } },
    cloud: require('./cloud')(RUN),
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  app.get('/stub/pushes/:installationId', (req, res) => res.json(push.drain(req.params.installationId)));
  app.post('/stub/facebook', express.json(), (req, res) => { facebook.signIn(req.body); res.json({}); });
  app.get('/privacy', (req, res) => res.type('text').send('Flinch privacy policy (local stand-in).'));
  await new Promise(r => app.listen(PORTS.parse, HOST, r));
  await Parse.Config.save(require('./config')(HOST, PORTS));
  await require('./matchmaking')(HOST, PORTS.match);
  await require('./pubnub')(HOST, PORTS.pubnub);
  await require('./leaderboard')(HOST, PORTS.leaderboard, RUN);
  fs.writeFileSync(path.join(RUN, 'ready'), '');
  console.log('ready');
}

main().catch(e => { console.error(e); process.exit(1); });
