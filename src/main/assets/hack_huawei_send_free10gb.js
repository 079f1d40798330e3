javascript:(function() {
  var text = document.querySelector('textarea');
  if (text) { text.value = 'FREE10GB'; }
  var send = document.querySelector('[id*=send], [id*=Send], button[type=submit], input[type=submit]');
  if (send) { send.click(); }
})()
