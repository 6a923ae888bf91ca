package app.browser.store

import androidx.room.CoroutinesRoom
import app.search.store.DatabaseCallable
import model.UserAgent

/** Row id of the user's own agent; the default agents are 1..3 and stay below it. */
const val CUSTOM_USER_AGENT_ID = 100

/** Name the user's own agent is listed under. */
const val CUSTOM_USER_AGENT_NAME = "自定义"

/**
 * Stores the text the user typed as their own agent (one row, rewritten each time) and makes it
 * the preferred one; the start-up rewrite of the defaults leaves it in place.
 */
suspend fun UserAgentRepository.saveCustomUserAgent(content: String) {
    val dao = getUserAgentDao()
    // The row always carries id CUSTOM_USER_AGENT_ID, so it is found under that one id after every
    // save.
    CoroutinesRoom.execute(dao.database, true, DatabaseCallable(9, dao, listOf(UserAgent(CUSTOM_USER_AGENT_ID, CUSTOM_USER_AGENT_NAME, content, false))))
    // Runs only after the write has finished, so the id made preferred already has its row.
    runInTransaction(CUSTOM_USER_AGENT_ID)
}
