package login

/**
 * Events of the sign-in flow, sent through [WeChatApiHolder.events] and handled by the register
 * screen's observer.
 */
sealed class LoginEvent

/** Sign-in with [phone] is asked for; the register screen runs RegisterViewModel.register(phone). */
class LoginRequest(val phone: String) : LoginEvent()

/** WeChat authorization could not start (for example, WeChat is not installed). */
class WeChatAuthError(val message: String) : LoginEvent()

/** The WeChat authorization request is about to be sent. */
object WeChatAuthRequest : LoginEvent()

/** Sent after a sign-in result or error, so listeners (e.g. the phone register page) can reset. */
object RegisterSignal
