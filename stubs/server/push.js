// Stands in for Android's push delivery: keeps each push's data per installation until GET /stub/pushes/<id> drains it.
const pending = new Map();

exports.adapter = {
  getValidPushTypes: () => ['android', 'ios'],
  send(body, installations) {
    return Promise.resolve(installations.map(i => {
      if (!pending.has(i.installationId)) pending.set(i.installationId, []);
      pending.get(i.installationId).push(body.data);
      return { transmitted: true, device: { deviceToken: i.deviceToken, deviceType: i.deviceType } };
    }));
  },
};

exports.drain = id => {
  const list = pending.get(id) || [];
  pending.delete(id);
  return list;
};
