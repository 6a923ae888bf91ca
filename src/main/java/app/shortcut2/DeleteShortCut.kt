/*
 * Wraps the server-side delete of one shortcut id as a callable suspend step.
 */
package app.shortcut2

class DeleteShortCut(
    private val repository: ShortCutRepository,
    private val id: Int
) {
    suspend operator fun invoke() = repository.shortCutService.deleteShortCut(id)
}
