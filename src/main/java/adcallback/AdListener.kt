package adcallback

/**
 * Listener handed through the cold launch's ad and SDK initialisation (AdHelper, the OAID loader,
 * the readiness timer tasks and DelayedAdInitRunnable). Only ColdLauncherActivity implements it;
 * every user casts it back to the activity to reach its views and privacy dialog.
 */
interface AdListener
