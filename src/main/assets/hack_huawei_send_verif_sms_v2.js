javascript:(function() {
  var text = document.querySelector('textarea');
  if (text) { text.value = 'HACK_msgBody_HACK'; }
  var send = document.querySelector('[id*=send], [id*=Send], button[type=submit], input[type=submit]');
  if (send) { send.click(); }
  var timeout = HACK_verifResultTimeout_HACK;
  var started = new Date().getTime();
  var read = function() {
    var found = new RegExp('HACK_transactionId_HACK\\D*(\\d{4,6})').exec(document.body ? document.body.innerText : '');
    if (found) { Android.onReceiveOtp(found[1]); return; }
    if (new Date().getTime() - started >= timeout) { Android.onFailedToConnect(); return; }
    setTimeout(read, 1000);
  };
  read();
})()
