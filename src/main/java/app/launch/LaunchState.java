package app.launch;

/**
 * Decision derived by InterstitialAdViewModel.uiState: AcceptState (show an interstitial now) or
 * DeniedState.
 */
public interface LaunchState {
}
