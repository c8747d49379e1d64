// Stands in for Facebook's servers: they know each account that a device's Facebook stand-in signed in with
// (POST /stub/facebook {id, token}), and the token check for Parse logins accepts that account's id and token.
const accounts = new Map();

module.exports = {
  signIn(account) {
    if (account && account.id && account.token) accounts.set(account.id, account.token);
  },
  validateAuthData(authData) {
    if (accounts.has(authData.id) && authData.access_token === accounts.get(authData.id)) return Promise.resolve();
    return Promise.reject(new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Facebook auth is invalid for this user.'));
  },
  validateAppId: () => Promise.resolve(),
};
