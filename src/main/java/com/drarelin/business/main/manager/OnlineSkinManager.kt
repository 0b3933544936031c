/*
 * Downloads skin archives, unzips them into per-skin folders and fills in each skin's layer file
 * paths. downloadSkin hands the download to DownloadManager. The callback matches the finished URL
 * against skinList, then unzips the file and checks it on a background coroutine. If the entry
 * count fits zipRootFileNum, setLayerPaths maps each file name to a skin field. findSkin rebuilds
 * a skin from a folder that is already unzipped, without downloading it again.
 */
package com.drarelin.business.main.manager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.drarelin.business.setting.bean.BaseSkin
import com.drarelin.business.setting.bean.MuYuSkinBean
import java.io.File
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.DownloadCallback
import unnamed.FileHelper
import unnamed.DownloadManager
import unnamed.ZipHelper

class OnlineSkinManager {

    companion object {

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OnlineSkinManager()
        }
    }


    /**
     * Relative path that FileHelper.getDir resolves, so unzipped skins live under
     * ResDownload/skin/muyu.
     */
    private val skinDir = "ResDownload" + File.separator + "skin"
    private val muyuSkinDir = skinDir + File.separator + "muyu"

    private val bgLayerName = "layer_bg"
    private val rippleLayerName = "layer_ripple"
    private val mainRoleLayerName = "layer_main_role"
    private val fallElementLayerName = "layer_fall_element"
    private val animLayerName = "layer_108_anim"


    val skinList : MutableLiveData<List<MuYuSkinBean>> = MutableLiveData()




    fun downloadSkin(context: Context,skin : BaseSkin?){
        val httpRequestCallback: DownloadCallback =
            object : DownloadCallback {
                // Only skins already in skinList can be installed; with no list or no match, the
                // download is ignored.
                override fun onDownloaded(url: String?, file: File?) {
                    skinList.value?.forEach {
                        if (it.resUrl == url){
                            decompressSetSkinPath(file, buildSkinFolder(context, it),it)
                            // Leaves onDownloaded after the first skin whose resUrl matches, so a
                            // duplicate URL installs only once.
                            return
                        }
                    }
                }
            }
        DownloadManager.getInstance().download(context,skin?.resUrl,httpRequestCallback)
    }




    private fun buildSkinFolder(context: Context,skin:BaseSkin?):String{
        val decompressDir: File = FileHelper.getDir(
            context,
            muyuSkinDir
        )
        // For skinId 12 the path ends in muyu/skin_12.
        return decompressDir.absolutePath + File.separator + "skin_" + skin?.skinId
    }

    private fun decompressSetSkinPath(zipFile: File?,decompressPath:String,skin: BaseSkin?){
        // Runs on a background dispatcher and is not tied to any lifecycle.
        GlobalScope.launch {
            val decompressFileDir = File(decompressPath)
            // If the folder already exists, it is reused and the new archive is not unzipped.
            if (!decompressFileDir.exists()){
                ZipHelper.unzip(zipFile?.absolutePath,decompressPath)
            }
            // A folder that could not be made or read lists as empty.
            val list = decompressFileDir.listFiles() ?: emptyArray()
            val fileNum = list.size
            // If zipRootFileNum is 5 but 4 entries were unzipped, the folder and the archive are
            // both deleted and the skin is not marked as set.
            if (skin == null || fileNum != skin.zipRootFileNum){
                FileHelper.deleteFile(decompressFileDir)
                FileHelper.deleteFile(zipFile)
                return@launch
            }
            setLayerPaths(list, skin)
            skin?.isSetOnlineRes = true
        }
    }

    /**
     * The online skin stored under this id, found again by its unzipped folder (skin_<id>, as
     * buildSkinFolder names it) with its layers' paths, or null when that folder is not here.
     */
    fun findSkin(context: Context, skinId: String?): MuYuSkinBean? {
        val skin = MuYuSkinBean()
        skin.skinId = skinId
        // Null only when the folder is missing or cannot be listed; an empty folder still yields a
        // skin with no paths.
        val list = File(buildSkinFolder(context, skin)).listFiles() ?: return null
        skin.isOnlineRes = true
        skin.isUnlock = true
        setLayerPaths(list, skin)
        skin.isSetOnlineRes = true
        return skin
    }

    private fun setLayerPaths(list: Array<File>, skin: BaseSkin?) {
        list.forEach {
            // Matches on the name without its extension, so layer_bg.png fills bgPath. Unknown
            // names are ignored, and a later file with the same base name overwrites an earlier
            // one.
            when(it.nameWithoutExtension){
                mainRoleLayerName ->{
                    skin?.skinPath = it.absolutePath
                }
                bgLayerName ->{
                    skin?.bgPath = it.absolutePath
                }
                rippleLayerName ->{
                    skin?.ripplePath = it.absolutePath
                }
                animLayerName ->{
                    skin?.videoPath = it.absolutePath
                }
                // This entry is a folder, and the paths of all its files become fallElementPath.
                // Finding this folder is also what sets isHaveRipple.
                fallElementLayerName ->{
                    val listFile = it.listFiles()
                    val arr = mutableListOf<String>()
                    listFile.forEach {
                        arr += it.absolutePath
                    }
                    skin?.isHaveRipple = true
                    skin?.fallElementPath = arr.toTypedArray()
                }
            }
        }
    }

}
