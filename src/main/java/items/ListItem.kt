/*
 * Puts each kind of list row under one sealed type, so one adapter can hold rows of different
 * shapes and a when over ListItem must cover every case. Most cases are data classes around a
 * single row model. The object cases carry no data, and each exists as exactly one instance.
 */
package items

import com.zalbedex.dataClasses.AboutHeaderItem
import com.zalbedex.dataClasses.AboutRowItem
import com.zalbedex.dataClasses.DbTypeItem
import com.zalbedex.dataClasses.HintRowItem
import com.zalbedex.dataClasses.LanguageItem
import com.zalbedex.dataClasses.LevelLockItem
import com.zalbedex.dataClasses.LevelMcLockItem
import com.zalbedex.dataClasses.LevelMcOpenItem
import com.zalbedex.dataClasses.LevelOpenItem
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.dataClasses.MarketHeaderItem
import com.zalbedex.dataClasses.McAnswerItem
import com.zalbedex.dataClasses.MarketIabRowItem
import com.zalbedex.dataClasses.MarketNormalRowItem
import com.zalbedex.dataClasses.MarketOurGameRowItem
import com.zalbedex.dataClasses.MarketPremiumRowItem
import com.zalbedex.dataClasses.QuestionFtdHeaderItem
import com.zalbedex.dataClasses.QuestionFtdRowItem
import com.zalbedex.dataClasses.QuestionItem
import com.zalbedex.dataClasses.SettingsRowItem
import com.zalbedex.dataClasses.StatisticsGameProgressItem
import com.zalbedex.dataClasses.StatisticsHeaderItem
import com.zalbedex.dataClasses.StatisticsRowItem
import com.zalbedex.dataClasses.StatisticsTopicHeaderItem
import com.zalbedex.dataClasses.TopicLockItem
import com.zalbedex.dataClasses.TopicOpenItem

/** One row of a list screen: each adapter picks its layout by the row's type. */
sealed class ListItem {
    /**
     * A data class takes its equality and hashCode from the wrapped item alone.
     */
    data class LoadingListItem(val item: LoadingStateItem) : ListItem()

    data class TopicOpenListItem(val item: TopicOpenItem) : ListItem()
    data class TopicLockListItem(val item: TopicLockItem) : ListItem()
    /**
     * An object is a singleton: every use of it is the same instance, so it is equal only to
     * itself.
     */
    object TopicQurekaListItem : ListItem()
    object SoonListItem : ListItem()

    /**
     * LevelOpenItem2 and LevelLockItem2 below wrap LevelMcOpenItem and LevelMcLockItem, not
     * LevelOpenItem or LevelLockItem, despite their names.
     */
    data class LevelOpen(val item: LevelOpenItem) : ListItem()
    data class LevelLock(val item: LevelLockItem) : ListItem()
    data class LevelOpenItem2(val item: LevelMcOpenItem) : ListItem()
    data class LevelLockItem2(val item: LevelMcLockItem) : ListItem()
    object QurekaLevel : ListItem()
    object ComingSoonLevelItem : ListItem()

    /**
     * The question cases wrap four different models plus one data-free object, so a question list
     * can mix rows of these shapes.
     */
    data class QuestionListItem(val item: QuestionItem) : ListItem()
    object QuestionQurekaListItem : ListItem()
    data class FtdHeaderListItem(val item: QuestionFtdHeaderItem) : ListItem()
    data class QuestionRowListItem(val item: QuestionFtdRowItem) : ListItem()
    data class McAnswerListItemWrapper(val item: McAnswerItem) : ListItem()
    data class HintItem(val item: HintRowItem) : ListItem()

    data class MarketHeaderModel(val item: MarketHeaderItem) : ListItem()
    data class MarketNormalRowModel(val item: MarketNormalRowItem) : ListItem()
    data class MarketIabRowModel(val item: MarketIabRowItem) : ListItem()
    data class MarketPremiumRowModel(val item: MarketPremiumRowItem) : ListItem()
    data class MarketOurGameRowModel(val item: MarketOurGameRowItem) : ListItem()
    object RateUsModel : ListItem()

    data class SettingsRow(val item: SettingsRowItem) : ListItem()
    /**
     * LanguageType names its property languageItem rather than item, so code that reads the
     * wrapped value must handle it separately.
     */
    data class LanguageType(val languageItem: LanguageItem) : ListItem()
    data class DbTypeListItem(val item: DbTypeItem) : ListItem()
    data class AboutHeader(val item: AboutHeaderItem) : ListItem()
    data class AboutRow(val item: AboutRowItem) : ListItem()

    /**
     * Statistics rows: each case wraps the matching Statistics model.
     */
    data class HeaderRow(val item: StatisticsHeaderItem) : ListItem()
    data class DataRow(val item: StatisticsRowItem) : ListItem()
    data class TopicHeader(val item: StatisticsTopicHeaderItem) : ListItem()
    data class GameProgressRow(val item: StatisticsGameProgressItem) : ListItem()
}
