package app.favorites.callback;

/**
 * Callback of FavoritesAdapter rows, implemented by FavoritesFragment; the row listeners cast it
 * back to the fragment to reach its view model, adapter and binding.
 */
public interface FavoritesAdapterCallback {
}
