/*
 * Shows a dialog at the end of playback that offers share, replay and a card of recommended
 * dramas. newInstance packs the drama, an optional recommendation list and the caller's page id
 * into the arguments. View creation hands those arguments to RadioEndOfPlayPresenter before any
 * views are bound, and onViewCreated then fills the card from the passed list. Later results come
 * back from the presenter through updateRecommendCards, refreshContent and showEmptyView, and
 * every dismissal removes the dialog from DialogStackManager.
 */
package com.solrino.radio.play.end

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.radio.play.DialogStackManager
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.view.RadioRelevantRecommendCardView
import java.io.Serializable
import uxa.UxaPageProvider

class RadioEndOfPlayDialogFragment : BaseMVPDialogFragment<RadioEndOfPlayPresenter>(), RadioEndView,
        View.OnClickListener {

    companion object {
        const val KEY_SOURCE_PAGE = "key_source_page"
        const val KEY_RECOMMEND_DATA = "relevant_recommend_card_data"
        const val KEY_RADIO_DRAMA = "data_radio_drama"

        const val DEFAULT_RANK_TYPE = 3

        fun newInstance(
            context: Context,
            radioDrama: DataRadioDrama,
            relevantRecommendData: List<DataRadioDrama>?
        ): RadioEndOfPlayDialogFragment {
            val fragment = RadioEndOfPlayDialogFragment()
            val bundle = Bundle()
            // The source page id is stored only when the context implements UxaPageProvider;
            // otherwise the key is absent.
            if (context is UxaPageProvider) {
                bundle.putString(KEY_SOURCE_PAGE, context.uxaPageId)
            }

            bundle.putSerializable(KEY_RADIO_DRAMA, radioDrama)
            // A list that is not Serializable is stored as null, so initData then finds no
            // recommendations and leaves the card as laid out.
            bundle.putSerializable(KEY_RECOMMEND_DATA, relevantRecommendData as? Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var shareLayout: ConstraintLayout? = null
    private var restartLayout: ConstraintLayout? = null
    private var endContainer: ConstraintLayout? = null
    private var recommendCardView: RadioRelevantRecommendCardView? = null
    private var rootLayout: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.radio_fragment_end_of_play_dialog, container, false)
        // The presenter reads the drama here, before onViewCreated, because its other methods
        // depend on the lateinit drama taken from these arguments.
        presenter.readArguments(arguments)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes the entry under "tag_radio_end_of_play" from the dialog stack on every dismissal
        // path, including the dismissAllowingStateLoss calls in onClick.
        DialogStackManager.getInstance().removeFragment(activity, "tag_radio_end_of_play")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        bindListeners()
        initData()
    }

    private fun initData() {
        // The List type check comes before the unchecked cast; any other stored value yields null
        // and the card is not updated.
        val recommendList =
                if (arguments?.getSerializable(KEY_RECOMMEND_DATA) is List<*>)
                    arguments?.getSerializable(KEY_RECOMMEND_DATA) as? List<DataRadioDrama>
                else null
        if (recommendList != null) {
            // The initial fill is not a refresh; only the change-it reload passes true.
            updateRecommendCards(recommendList, false)
        }
    }

    private fun initView(view: View) {
        shareLayout = view.findViewById(R.id.cl_end_of_play_share)
        restartLayout = view.findViewById(R.id.cl_end_of_play_restart)
        endContainer = view.findViewById(R.id.radio_end_container)
        recommendCardView = view.findViewById(R.id.relevant_recommend_card_end_of_play)
        rootLayout = view.findViewById(R.id.layout_container)
    }

    private fun bindListeners() {
        shareLayout?.setOnClickListener(this)
        restartLayout?.setOnClickListener(this)
        // endContainer gets this listener, but onClick has no branch for its id, so taps on it
        // take no action.
        endContainer?.setOnClickListener(this)
        recommendCardView?.setOnChangeItClickListener(changeItListener)
        rootLayout?.setOnClickListener(this)
        // Exposure reporting is tagged with this dialog's page id and the caller's page id.
        recommendCardView?.setExposureData(currentPageId, sourcePageId, 5, "12")
    }

    override fun updateRecommendCards(recommendList: List<DataRadioDrama>, isRefresh: Boolean) {
        if (recommendList.isNotEmpty()) {
            // At most six dramas are shown; a list of ten is cut to indices 0 through 5, and
            // exposure is reported for what was set.
            val showList: List<DataRadioDrama> =
                    if (recommendList.size > 6) recommendList.subList(0, 6) else recommendList
            recommendCardView?.setRecommendList(showList, isRefresh)
            recommendCardView?.reportAllExposure()
        } else {
            // An empty list hides the whole card rather than showing it empty.
            showEmptyView()
        }
    }

    override fun refreshContent() {
        // The presenter calls this before handling every reload result, whether the request
        // succeeded or failed.
        recommendCardView?.setHasGetGuessYouLikeData(true)
    }

    override fun showEmptyView() {
        recommendCardView?.visibility = View.GONE
    }

    override fun getUI(): BaseView = this

    override fun createPresenter(): RadioEndOfPlayPresenter {
        return RadioEndOfPlayPresenter()
    }

    override fun getCurrentPageId(): String = "play_finish_layer"

    /**
     * Falls back to an empty string when the tracker has no page id for the activity.
     */
    override fun getSourcePageId(): String = AnalyticsTracker.getPageId(activity) ?: ""

    private var changeItListener = object : RadioRelevantRecommendCardView.OnChangeItClickListener {
        override fun onChangeItClick() {
            // The change-it button reloads recommendations with rank type 3 and marks the result
            // as a refresh.
            presenter.loadRelevantRecommend(DEFAULT_RANK_TYPE, true)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cl_end_of_play_share -> {
                // Each action dismisses first, so the share request and the playback resume run
                // after the dialog is gone; the presenter's callbacks check only that the activity
                // still exists.
                dismissAllowingStateLoss()
                presenter.requestShare()
            }

            R.id.cl_end_of_play_restart -> {
                dismissAllowingStateLoss()
                RadioPlayServiceManager.getInstance().requestResume()
            }

            // Tapping the outer container closes the dialog with no other action.
            R.id.layout_container -> {
                dismissAllowingStateLoss()
            }
        }
    }
}
