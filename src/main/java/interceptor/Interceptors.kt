package interceptor

/*
 * The interceptor list that unnamed.ServiceProvider (kind 6) builds in a fixed order. Nothing in the
 * app reads the interceptors' members, so they are plain markers held in that order.
 */
object FirstInterceptor
/**
 * Only each object's position in InterceptorChain carries meaning.
 */
object SecondInterceptor
object ThirdInterceptor
object FourthInterceptor
object FifthInterceptor

/** The interceptors in the order they were given. */
class InterceptorChain(val interceptors: List<Any>)

/** Holds the chain that ServiceProvider hands out. */
class InterceptorManager(val chain: InterceptorChain)
