package app.welvovik.fragment

/**
 * The RecyclerView-based variant of the agent chat has no fragment of its own; its helpers work on
 * the chat fragment.
 */
typealias RehabilitationScheduleRecyclerFragment = RehabilitationScheduleFragment
