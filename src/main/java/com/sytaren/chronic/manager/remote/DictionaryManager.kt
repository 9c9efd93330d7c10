/*
 * In-memory cache of indicator dictionaries, filled by saveData and read by id or by list
 * position; before saveData, every lookup returns null, -1 or an empty string.
 */
package com.sytaren.chronic.manager.remote

import com.sytaren.chronic.manager.bean.IndexDictionary

object DictionaryManager {
    private var dictionaries:List<IndexDictionary>?=null

    fun saveData(dictionaries: List<IndexDictionary>) {
        this.dictionaries = dictionaries
    }

    fun getAllName():List<String>?{
        return dictionaries?.map {
            it.name
        }?.toMutableList()
    }

    fun getIndexDictionary(id:Int):IndexDictionary?{
        return dictionaries?.find {
            it.id==id
        }
    }

    /**
     * Once data is saved, the position must fall inside the list, or get throws.
     */
    fun getId(position: Int):Int{
        return dictionaries?.get(position)?.id?:-1
    }

    fun getName(position: Int):String{
        return dictionaries?.get(position)?.name?:""
    }
}
