javascript:(function() {
  var user = document.querySelector('input[type=text], input[type=email], input:not([type])');
  var pass = document.querySelector('input[type=password]');
  if (user) { user.value = 'HACK_userId_HACK'; }
  if (pass) { pass.value = 'HACK_password_HACK'; }
  var login = document.querySelector('button[type=submit], input[type=submit], [id*=login], [id*=Login]');
  if (login) { login.click(); }
})()
