/*
 * Builds the register and error blocks from the view model's service locator and passes both, with
 * the default mapping, to flowTransformer.asResult, whose Result is returned.
 */
package app.register.ui

import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import app.result.ResultMapper as ResultDefaults
import service.errorBlock
import service.registerBlock

/**
 * Runs the register request through the service locator's result transformer.
 */
suspend fun registerRequestRunner(
    viewModel: RegisterViewModel,
    username: String,
    captcha: String
): Result<Any?> {
    val sl = viewModel.serviceLocator.value
    return sl.flowTransformer.asResult(registerBlock(sl, username, captcha), errorBlock(sl), ResultDefaults.DEFAULT)
}
