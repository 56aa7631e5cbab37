/*
 * Lists the app's selectable languages, puts a check mark on one row, and reports taps to a single
 * lambda listener. The list is built once at construction: eleven fixed entries, plus an "auto"
 * entry inserted at index 0 whose label names the system language. selectedPos is the only
 * selection state. setSelectedLanguage sets it from a code, and a row tap moves it and rebinds the
 * old row.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.Language
import com.drabevan.screen.screenrecorder.databinding.ItemLanguageBinding
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.show

class LanguageAdapter(context: Context) :
    RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    private val languageList = ArrayList<Language>()
    private var selectedPos: Int = 0
    private var onItemClickListener: ((Language, Int) -> Unit)? = null

    init {
        languageList.add(Language("en", "English"))
        languageList.add(Language("vi", "Tiếng Việt"))
        languageList.add(Language("in", "Indonesia"))
        languageList.add(Language("ru", "Русский"))
        languageList.add(Language("ja", "日本"))
        languageList.add(Language("ko", "한국어"))
        languageList.add(Language("fr", "Français"))
        languageList.add(Language("de", "Deutsch"))
        languageList.add(Language("hi", "हिंदी"))
        languageList.add(Language("pt", "Português"))
        languageList.add(Language("es", "Español"))
        // The label is the localized auto string followed by the name, in parentheses, of the
        // entry whose code matches the system locale's language. On API 24 and up the language
        // comes from the locales list, and below that from the older locale field. If nothing
        // matches, the name is "English". Example: a system language of "fr" gives the auto label
        // followed by (Français).
        val autoLanguage =
            context.getString(R.string.auto) + " (${languageList.firstOrNull {
                it.languageCode == if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Resources.getSystem().configuration.locales[0].language
                } else {
                    Resources.getSystem().configuration.locale.language
                }
            }?.languageName ?: "English"})"
        languageList.add(0, Language("auto", autoLanguage))
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    fun setOnItemClickListener(listener: (Language, Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * An unknown code selects index 0, the auto entry. Only the newly selected position is
     * notified here.
     */
    fun setSelectedLanguage(code: String) {
        val seletedLanguage = languageList.firstOrNull { it.languageCode == code }
        selectedPos = languageList.indexOf(seletedLanguage ?: languageList[0])
        notifyItemChanged(selectedPos, selectedPos)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(languageList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    inner class ViewHolder(private val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Language) {
            binding.tvLanguage.text = item.languageName
            // The check mark compares selectedPos with adapterPosition, not with the position
            // passed to onBindViewHolder.
            binding.ivCheck.show(selectedPos == adapterPosition, View.INVISIBLE)
            // The divider is hidden only on the last row.
            if (adapterPosition == languageList.size - 1) {
                binding.line.gone()
            } else {
                binding.line.show()
            }
            binding.root.setOnClickListener {
                // notifyItemChanged only schedules a rebind. By the time the old row rebinds,
                // selectedPos already points at the tapped row, so the old row's check is hidden.
                binding.ivCheck.show()
                notifyItemChanged(selectedPos, selectedPos)
                selectedPos = adapterPosition
                onItemClickListener?.invoke(item, adapterPosition)
            }
        }
    }

}
