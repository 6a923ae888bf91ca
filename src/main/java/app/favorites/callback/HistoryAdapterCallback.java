package app.favorites.callback;

/**
 * Callback of BrowserHistoryAdapter rows, implemented by HistoryFragment; the row listeners cast
 * it back to the fragment to reach its view model, adapter and binding.
 */
public interface HistoryAdapterCallback {
}
