package ph.com.talribex.globeathome.stockpile.actionbar

/**
 * Presenter handed to ActionBarDemoActivity_SpActionBarBinding; the demo's action bar shows no
 * data of its own.
 */
class ActionBarDemoPresenter
