package app.launch;

/**
 * State of the interstitial ad, one of the singletons IdleState, LoadingState and ShowState; a new
 * interstitial may load only while the state is IdleState (InterstitialStateCheck).
 */
public interface AdState {
}
