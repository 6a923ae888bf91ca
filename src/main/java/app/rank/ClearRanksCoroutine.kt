package app.rank

internal suspend fun RankRepository.clearRanksCoroutine(sourceType: Int) {
	// Clears the preferred mark first, so only sourceType ends up marked.
	rankDao.clearPreferred()
	rankDao.setPreferred(sourceType)
}
