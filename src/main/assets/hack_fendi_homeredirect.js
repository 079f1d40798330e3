javascript:(function() { window.location.hash = '#sms'; })()
