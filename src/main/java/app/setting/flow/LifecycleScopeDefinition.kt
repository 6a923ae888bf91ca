/*
 * Supplies the process-wide lifecycle coroutine scope of ProcessLifecycleOwner as a Koin
 * definition; the scope and parameters are ignored, so every resolution returns that one scope.
 */
package app.setting.flow

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LifecycleScopeDefinition : (Scope, ParametersHolder) -> CoroutineScope {
    override fun invoke(scope: Scope, params: ParametersHolder): CoroutineScope {
        return ProcessLifecycleOwner.get().lifecycleScope
    }
}
