/*
 * Appends a newly loaded page of patients to the rows already shown in SelectedPatientActivity,
 * updates its loadMore flag and gives the merged list to its adapter.
 */
package com.sytaren.chronic.manager.ui

import com.sytaren.chronic.manager.bean.ExBean
import com.sytaren.chronic.manager.bean.PatientBean
import io.reactivex.functions.Consumer
import timber.log.Timber

class MorePatientConsumer(private val items: List<PatientBean>, private val activity: SelectedPatientActivity) : Consumer<ExBean<PatientBean>> {

    override fun accept(response: ExBean<PatientBean>?) {
        Timber.d("列表 :$items")

        val list = mutableListOf<PatientBean>()
        list.addAll(items)
        response?.let {
            list.addAll(response.entities)
            // More pages remain while the server total exceeds the merged size: with a total of
            // 25, 20 rows give true and 25 rows give false.
            activity.loadMore = response.count > list.size
            activity.adapter.setData(list)
        }

    }
}
