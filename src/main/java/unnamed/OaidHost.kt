package unnamed

/** The OAID/ad-config helpers name the ad initializer as their host. */
typealias OaidHost = AdInitializer
