// Stands in for Facebook's token check: authData must match the id and token in the Facebook stand-in's data file.
const fs = require('fs');

module.exports = {
  validateAuthData(authData) {
    let data = {};
    try { data = JSON.parse(fs.readFileSync(process.env.FLINCH_FACEBOOK_DATA, 'utf8')); } catch (e) { /* no data file: no login */ }
    if (data.id && authData.id === data.id && authData.access_token === data.token) return Promise.resolve();
    return Promise.reject(new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Facebook auth is invalid for this user.'));
  },
  validateAppId: () => Promise.resolve(),
};
