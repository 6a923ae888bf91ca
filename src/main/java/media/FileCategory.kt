package media

import com.welveno.android.filemanager.repository.FileRepository

/** The documents list's categories (all, Word, Excel, PPT, PDF, text) under the name the loader uses. */
typealias FileCategory = FileRepository.DocumentType

/** The file name extensions of the category's documents (Word to PDF; the others select otherwise). */
val FileCategory.extensions: Array<String>
    get() = when (this) {
        // Listed lowercase and without the dot, with the older and the newer Office format side by
        // side.
        FileCategory.WORD -> arrayOf("doc", "docx")
        FileCategory.EXCEL -> arrayOf("xls", "xlsx")
        FileCategory.PPT -> arrayOf("ppt", "pptx")
        FileCategory.PDF -> arrayOf("pdf")
        else -> emptyArray()
    }
