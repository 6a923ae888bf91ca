package provider

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Resolves a fragment's view model through Koin in the store of the owner [ownerProducer] gives
 * (the activity, so the fragment shares it). Index 15 is the register screens' RegisterViewModel,
 * the only one asked for.
 */
@OptIn(KoinInternalApi::class)
class ViewModelInitializer(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val index: Int,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Throws ClassCastException if the producer returns null or anything that is not a
        // ViewModelStoreOwner.
        val owner = ownerProducer() as ViewModelStoreOwner
        return when (index) {
            // Creation extras are the activity's, matching the activity store the owner is meant
            // to be. Any other index throws.
            15 -> resolveViewModel(
                RegisterViewModel::class,
                owner.viewModelStore,
                null,
                fragment.requireActivity().defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null,
            )
            else -> throw IllegalArgumentException("no view model of index $index")
        }
    }
}
