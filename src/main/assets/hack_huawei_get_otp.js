javascript:(function() {
  var timeout = 60000;
  var started = new Date().getTime();
  var read = function() {
    var found = /code\D*(\d{4,6})/i.exec(document.body ? document.body.innerText : '');
    if (found) { Android.onReceiveOtp(found[1]); return; }
    if (new Date().getTime() - started >= timeout) { Android.onFailedToConnect(); return; }
    setTimeout(read, 1000);
  };
  read();
})()
