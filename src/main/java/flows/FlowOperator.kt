package flows

/** The R8-merged map-flow class under the name the application files' loader uses. */
typealias FlowOperator = app.prefs.IndexedFlow
