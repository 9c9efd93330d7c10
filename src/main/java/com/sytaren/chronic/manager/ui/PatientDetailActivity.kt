/*
 * Shows one patient's details and keeps them in step with the server. onCreate takes the
 * PatientBean from the "data" extra, sets up a vertical case list, a four-column image grid and a
 * pager of medical indices, then fills them from that bean. Each onResume fetches the patient
 * again; only after that succeeds are the medical indices fetched and the pager rebuilt. The
 * patientBean field is replaced by each fetch and is what every edit screen receives.
 * medicalIndexList is shared with the pager adapter, so onClick can read the entry behind the
 * current page.
 */
package com.sytaren.chronic.manager.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.HealingCaseBean
import com.sytaren.chronic.manager.bean.MedicalIndexBean
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.databinding.ActivityPatientDetailBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.remote.DictionaryManager
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.adapter.MedicalIndexDetailPagerAdapter
import com.sytaren.chronic.manager.ui.adapter.PatientCaseRvAdapter
import com.sytaren.chronic.manager.ui.adapter.PatientImageAdapter
import com.sytaren.chronic.manager.utils.CheckIdCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PatientDetailActivity : BaseActivity(), View.OnClickListener,
        ViewPager.OnPageChangeListener {

    private lateinit var mBinding: ActivityPatientDetailBinding
    private lateinit var adapter: PatientCaseRvAdapter
    private lateinit var imageAdapter: PatientImageAdapter
    private lateinit var indexDetailAdapter: MedicalIndexDetailPagerAdapter
    private lateinit var patientBean: PatientBean
    /**
     * This one list instance is handed to every pager adapter and refilled in place, so a pager
     * position is also an index into this list.
     */
    private var medicalIndexList: MutableList<MedicalIndexBean> = mutableListOf()

    /**
     * Adds a 2-pixel gap above every case row except the first, giving thin separators between
     * rows.
     */
    private val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            if (itemPosition != 0) {
                outRect.top = 2
            }
        }
    }

    /**
     * Horizontal gaps depend on the column (position modulo 4, matching the grid's span count). If
     * main_margin were 16px, each half would be 8px. Position 4 is in column 0 and gets left 0,
     * right 8. Position 7 is in column 3 and gets left 8, right 0. Position 5 is in a middle
     * column and gets 8 on both sides. Every item also gets second_margin above it.
     */
    private val imgItemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            outRect.top = resources.getDimensionPixelSize(R.dimen.second_margin)
            val halfMargin = resources.getDimensionPixelSize(R.dimen.main_margin) / 2
            // first column has no left gap, last column (of 4) has no right gap
            when {
                itemPosition % 4 == 0 -> {
                    outRect.left = 0
                    outRect.right = halfMargin
                }
                itemPosition % 4 == 3 -> {
                    outRect.left = halfMargin
                    outRect.right = 0
                }
                else -> {
                    outRect.left = halfMargin
                    outRect.right = halfMargin
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_patient_detail)
        // The caller must supply a PatientBean under "data". A missing extra makes the cast throw.
        patientBean = intent.getSerializableExtra("data") as PatientBean
        mBinding.titleLl.title.text = "患者详情"
        mBinding.titleLl.action1Tv.visibility = View.INVISIBLE
        mBinding.titleLl.onClick = this
        mBinding.onClick = this
        initView()
        // Renders the passed-in bean at once, so the screen has content before the refresh in
        // onResume returns.
        init(patientBean)
    }

    private fun initView() {
        // patientBean must already be set here, because the adapter takes its id. The list is
        // still empty at this point. getAllMedicalIndex replaces the adapter once indices arrive.
        indexDetailAdapter = MedicalIndexDetailPagerAdapter(patientBean.id, medicalIndexList, supportFragmentManager)
        mBinding.patientMedicalIndexVp.adapter = indexDetailAdapter
        mBinding.patientMedicalIndexVp.addOnPageChangeListener(this)
        // 首先设置layoutManager
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        mBinding.patientCaseRv.layoutManager = manager
        // 设置分割线
        mBinding.patientCaseRv.addItemDecoration(itemDecoration)

        // Starts with no data. init supplies the healing entries of the first case history through
        // setData.
        adapter = PatientCaseRvAdapter(null, itemClickListener)
        mBinding.patientCaseRv.adapter = adapter

        val imgManager = GridLayoutManager(this, 4)
        imgManager.orientation = RecyclerView.VERTICAL
        mBinding.patientImgRv.layoutManager = imgManager

        // 设置分割线
        mBinding.patientImgRv.addItemDecoration(imgItemDecoration)
        imageAdapter = PatientImageAdapter(null, null)
        mBinding.patientImgRv.adapter = imageAdapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made in the edit screens opened from onClick show up on
        // return.
        getSimplePatientInfo(patientBean.id)
    }

    /**
     * Only the first case history entry is shown. If the list is empty, the diagnosis, pathology
     * and stage views keep their earlier text. Pictures are read inside the caseHistory block, so
     * they are updated only when caseHistory is non-null.
     */
    private fun init(patientBean: PatientBean?) {
        if (patientBean == null) {
            return
        }

        mBinding.nameTv.text = patientBean.name
        mBinding.phoneTv.text = patientBean.phone
        mBinding.idCardTv.text = patientBean.idCard
        // Gender and age come from the ID card string, not from separate fields of the bean.
        mBinding.genderTv.text = CheckIdCard.getGender(patientBean.idCard)
        mBinding.ageTv.text = CheckIdCard.getAge(patientBean.idCard) + "岁"
        patientBean.caseHistory?.let {
            if (it.isNotEmpty()) {
                val caseHistory = it[0]
                caseHistory?.let {
                    mBinding.diagnosisTv.text = caseHistory.diagnosis
                    mBinding.pathologyTv.text = caseHistory.pathology
                    mBinding.stagesTv.text = caseHistory.stages
                    caseHistory.healing?.let {
                        adapter.setData(it)
                    }
                }
            }
            patientBean.pictures?.let {
                // The image grid receives only each picture's file name.
                imageAdapter.setData(it.map { picture -> picture.fileName })
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> finish()
            R.id.patient_base_info_edit_ll -> {
                // 修改基本资料
                val intent = Intent(this, EditPatientBaseDetailActivity::class.java)
                intent.putExtra("data", patientBean)
                startActivity(intent)
            }
            R.id.patient_case_info_edit_ll -> {
                // 修改病历资料
                val intent = Intent(this, HealingCaseActivity::class.java)
                intent.putExtra("id", patientBean.id)
                intent.putExtra("data", patientBean)
                startActivity(intent)
            }
            R.id.patient_img_ll -> {
                // 编辑图片
                val intent = Intent(this, EditPatientImgActivity::class.java)
                intent.putExtra("userId", patientBean.id)
                intent.putExtra("data", patientBean)
                startActivity(intent)
            }
            R.id.patient_medical_index_info_edit_ll -> {
                // 编辑医疗标及新增医疗指标
                val item = mBinding.patientMedicalIndexVp.currentItem
                val intent = Intent(this, AddMedicalIndexActivity::class.java)
                intent.putExtra("patientId", patientBean.id)
                if (medicalIndexList.isNotEmpty()) {
                    intent.putExtra("indicatorIdPath", DictionaryManager.getId(item))
                    intent.putExtra("medicalIndexBean", medicalIndexList[item])
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the healing editor for the tapped entry. The first case history's id is attached only
     * when that entry exists and is non-null.
     */
    private val itemClickListener = object : ItemClickListener<HealingCaseBean> {
        override fun onItemClick(view: View, position: Int, data: HealingCaseBean) {
            // 用户点击某个item后界面调转
            Timber.d("data: $data")
            val intent = Intent(this@PatientDetailActivity, EditHealingActivity::class.java)
            intent.putExtra("userId", patientBean.id)
            patientBean.caseHistory?.let {
                if (it.isNotEmpty()) {
                    val caseHistory = it[0]
                    caseHistory?.let {
                        intent.putExtra("caseHistoryId", caseHistory.id)
                    }
                }
            }
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }

    /**
     * The same id is passed for both arguments. On success the fetched bean replaces patientBean,
     * is rendered, and then the index fetch starts, so indices always load after the patient.
     * Errors are only printed, and the screen keeps its previous data.
     */
    private fun getSimplePatientInfo(id: Int) {
        addDisposable(ServerApi.obtain().getSimplePatientInfo(id, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            patientBean = it
                            init(it)
                            getAllMedicalIndex(patientBean.id, patientBean.id)
                        }, { it.printStackTrace() }))
    }

    private fun getAllMedicalIndex(idPath: Int, id: Int) {
        addDisposable(ServerApi.obtain().getAllMedicalIndex(idPath, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // 设置页面
                    if (it.isNotEmpty()) {
                        mBinding.emptyTv.visibility = View.INVISIBLE
                        medicalIndexList.clear()
                        medicalIndexList.addAll(it)
                        indexDetailAdapter = MedicalIndexDetailPagerAdapter(patientBean.id, medicalIndexList, supportFragmentManager)
                        mBinding.patientMedicalIndexVp.adapter = indexDetailAdapter
                    } else {
                        // 展示空空如也
                        mBinding.emptyTv.visibility = View.VISIBLE
                        // An empty result clears the list and notifies the existing adapter, so no
                        // stale pages remain behind the empty notice.
                        medicalIndexList.clear()
                        indexDetailAdapter.notifyDataSetChanged()
                    }
                }, { it.printStackTrace() }))
    }

    /**
     * The pager listener is registered in initView, but none of its callbacks act on page changes.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
    ) {

    }

    override fun onPageSelected(position: Int) {

    }
}
