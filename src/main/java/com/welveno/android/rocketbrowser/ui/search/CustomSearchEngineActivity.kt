package com.welveno.android.rocketbrowser.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.room.CoroutinesRoom
import app.dialog.click.SearchEngineDialogs
import app.search.actions.CustomEngineClickListener
import app.search.store.SearchEngineDao
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivityCustomSearchEngineBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import extensions.onClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.SearchEngine
import org.koin.core.context.GlobalContext
import util.CurrentProcess
import java.util.concurrent.Callable

/**
 * Custom search engines. Opened without a title it lists the engines with close and add buttons;
 * the add button opens it again titled "添加", where a name and a url pattern (the query is appended
 * to it) are saved as a new engine.
 */
class CustomSearchEngineActivity : BaseActivity() {

    lateinit var binding: ActivityCustomSearchEngineBinding

    val viewModel: CustomSearchEngineViewModel by lazy { ViewModelProvider(this)[CustomSearchEngineViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomSearchEngineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title = intent.getStringExtra(EXTRA_TITLE)
        val adding = title != null
        binding.titleView.text = title ?: getString(R.string.custom_engine_title)
        binding.btnClose.onClick(CustomEngineClickListener(this, 0))
        binding.btnAdd.onClick(CustomEngineClickListener(this, 1))
        binding.btnAdd.isVisible = !adding
        binding.engineList.isVisible = !adding
        binding.form.isVisible = adding
        binding.btnSave.onClick { save() }
        if (!adding) {
            val engines = ViewModelProvider(this)[SearchViewModel::class.java].engineFlow
            lifecycleScope.launch { engines.collectLatest { showEngines(it) } }
        }
    }

    private fun showEngines(engines: List<SearchEngine>) {
        binding.engineList.removeAllViews()
        val inflater = LayoutInflater.from(this)
        for (engine in engines) {
            val row = inflater.inflate(R.layout.item_custom_engine, binding.engineList, false)
            row.findViewById<TextView>(R.id.engine_name).text = engine.name
            // The six engines the app ships with (those with an icon) stay; added ones can go.
            val remove = row.findViewById<TextView>(R.id.btn_remove)
            remove.isVisible = SearchEngineDialogs.engineIcons.indexOfKey(engine.id) < 0
            remove.onClick { removeEngine(engine) }
            binding.engineList.addView(row)
        }
    }

    /** Deletes an added engine; the lists that show engines follow the table. */
    private fun removeEngine(engine: SearchEngine) {
        val dao = GlobalContext.get().get<SearchEngineDao>()
        lifecycleScope.launch {
            CoroutinesRoom.execute(dao.database, true, Callable {
                val statement = dao.database.compileStatement("DELETE FROM search_engine WHERE id = ?")
                statement.bindLong(1, engine.id.toLong())
                statement.executeUpdateDelete()
            })
        }
    }

    /** Saves the form as a new engine; a blank name or url is refused. */
    private fun save() {
        val name = binding.nameEdit.text?.toString()?.trim().orEmpty()
        val pattern = binding.urlEdit.text?.toString()?.trim().orEmpty()
        if (name.isEmpty() || pattern.isEmpty()) {
            CurrentProcess.showError(this, getString(R.string.custom_engine_missing))
            return
        }
        val dao = GlobalContext.get().get<SearchEngineDao>()
        lifecycleScope.launch {
            CoroutinesRoom.execute(dao.database, true, Callable { dao.upsertAdapter.upsert(SearchEngine(0, name, pattern, false)) })
            finish()
        }
    }

    companion object {
        const val EXTRA_TITLE = "title"
    }
}
