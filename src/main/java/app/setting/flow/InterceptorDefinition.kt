package app.setting.flow

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the interceptor that adds the device request headers.
 */
object InterceptorDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The interceptor keeps the scope and resolves its dependencies on each request, not here.
        return DeviceHeadersInterceptor(scope)
    }
}
