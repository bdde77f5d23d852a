/*
 * Shows a back button and a vertical list of county names passed in through the fragment
 * arguments, and reports a tapped county to a listener the caller sets. newInstance packs the city
 * name and county list into a Bundle, and onCreate reads them back. onCreateView builds the list
 * with CountyAdapter, whose item click goes to onCountySelected. The listener is held only in a
 * field, so each instance needs setOnCountySelectedListener; while it is null, taps do nothing.
 */
package app.welvovik.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.bean.CountyBean

class CountySelectFragment : Fragment() {

    companion object {
        fun newInstance(cityName: String, countyList: List<CountyBean>): CountySelectFragment {
            val fragment = CountySelectFragment()
            val args = Bundle()
            args.putString("cityName", cityName)
            // The list is copied into an ArrayList because putParcelableArrayList accepts only an
            // ArrayList of Parcelable items.
            args.putParcelableArrayList("countyList", ArrayList(countyList))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The adapter lambda reads this field at click time, so a listener set after the view is built
     * still receives clicks.
     */
    private var onCountySelected: ((CountyBean) -> Unit)? = null
    private var countyList: List<CountyBean> = emptyList()
    private var cityName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are absent or lack a key, the defaults stay, which gives an empty list and
        // no rows.
        arguments?.let { args ->
            countyList = args.getParcelableArrayList("countyList") ?: emptyList()
            cityName = args.getString("cityName") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_county_select, container, false)
        val rvCounty = view.findViewById<RecyclerView>(R.id.rvCounty)
        val tvBack = view.findViewById<TextView>(R.id.tvBack)

        rvCounty.layoutManager = LinearLayoutManager(context)

        rvCounty.adapter = CountyAdapter(countyList) { countyBean ->
            onCountySelected?.invoke(countyBean)
        }

        tvBack.setOnClickListener {
            // Back handling is left to the host activity rather than done inside this fragment.
            requireActivity().onBackPressed()
        }

        return view
    }


    fun setOnCountySelectedListener(listener: (CountyBean) -> Unit) {
        onCountySelected = listener
    }
    class CountyAdapter(
        private val data: List<CountyBean>,
        private val onItemClick: (CountyBean) -> Unit
    ) : RecyclerView.Adapter<CountyAdapter.CountyViewHolder>() {

        class CountyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvCountyName: TextView = itemView.findViewById(R.id.tvCountyName)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountyViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_county, parent, false)
            return CountyViewHolder(view)
        }

        override fun onBindViewHolder(holder: CountyViewHolder, position: Int) {
            val item = data[position]
            holder.tvCountyName.text = item.name
            // The listener is set again on every bind, so a recycled holder reports the item for
            // its current position.
            holder.itemView.setOnClickListener {
                onItemClick(item)
            }
        }

        override fun getItemCount(): Int = data.size
    }
}
