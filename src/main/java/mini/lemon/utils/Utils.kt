/*
 * Collects static helpers for encrypted request parameters, file access and opening URLs. A
 * request map is turned into JSON, RC4-encrypted with a key from native getRc4Key, hex-encoded,
 * and sent as a form field or query parameter named data; rc4Decrypt reverses this. The file
 * helpers accept either a plain filesystem path or a string starting with "content". For the
 * latter they go through DocumentFile and the content resolver, building child URIs by appending
 * an encoded slash.
 */
package mini.lemon.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils

import androidx.documentfile.provider.DocumentFile

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

import okhttp3.FormBody

class Utils {

    companion object {

        fun buildFormBody(map: HashMap<String, Any?>): FormBody  {
            val _s0 = JSON.toJSONString(map)
            return FormBody.Builder().add("data", rc4Encrypt( _s0)).build()
        }
        fun buildQueryString(map: HashMap<String, Any?>): String  {
            val _s0 = JSON.toJSONString(map)
            return "?data=" + rc4Encrypt( _s0)
        }

        // 加密方法
        fun rc4Encrypt(s:String): String {
            // The hex output is uppercase. RC4 is symmetric, so rc4Decrypt applies the same
            // operation with the same key after decoding the hex.
            return ConvertUtils.bytes2HexString(EncryptUtils.rc4(s.toByteArray(),getRc4Key().toByteArray()), true)
        }
        // 解密方法
        fun rc4Decrypt(data:String): String {
            return String(EncryptUtils.rc4(ConvertUtils.hexString2Bytes(data),getRc4Key().toByteArray()))
        }

        @SuppressLint("NewApi")
        fun copyDirectory(context: Context, sourceDir: File, destinationDir: Uri) {
            for (child in FileUtils.listFilesInDir(sourceDir)) {
                // %2F is a URL-encoded slash, so the child's URI is the parent URI string with
                // "%2F" and the child name appended; for example, "...%3Adir" becomes
                // "...%3Adir%2Fsub".
                val destination = Uri.parse("$destinationDir%2F${child.name}")
                val destinationFile = DocumentFile.fromTreeUri(context, destination)!!
                if(child.isDirectory()) {//目录
                    // A directory is created only if it is missing. The method then recurses with
                    // the child URI as the new destination.
                    if (!destinationFile.exists()) { //文件不存在
                        DocumentFile.fromTreeUri(context,  destinationDir)!!.createDirectory( child.name)
                    }

                    copyDirectory(context, child, destination)
                }else {//文件
                    // An existing destination file is deleted before a new one is created. A
                    // failed delete is ignored and the copy still goes ahead.
                    if (destinationFile.exists()) { //文件存在
                        try {
                            DocumentsContract.deleteDocument(context.contentResolver, destinationFile.uri)
                        } catch (_e: Exception) {
                            // 删除失败时忽略
                        }
                    }

                    DocumentFile.fromTreeUri(context,destinationDir )!!.createFile( "", child.name)

                    val childFile = child.absoluteFile
                    val inputStream = FileInputStream(childFile)
                    // The stream opens the computed destination URI, not the one returned by
                    // createFile, so these two must point to the same document.
                    val outputStream = context.contentResolver.openOutputStream(destination)!!

                    val buffer = ByteArray(2048)
                    var length: Int
                    // Data is copied in 2 KB chunks until read returns -1.
                    while (inputStream.read(buffer).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                    }

                    outputStream.flush()
                    inputStream.close()
                    outputStream.close()
                }
            }
        }

        private external fun getRc4Key(): String

        // 读取文件内容
        fun readFileText(context: Context,path: String): String  {
            var _isRet = ""
            try {
                // Content paths go to readContentUri. Any exception, or a null result from the
                // library, leaves "", so an empty file and a failed read look the same.
                _isRet = if(path.startsWith("content")){ // 文档树路径
                    this.readContentUri(context,path)
                }else{ //手机路径
                    FileIOUtils.readFile2String(path) ?: ""
                }
            } catch (_e: java.lang.Exception) {
                // 读取失败返回空字符串
            }
            return _isRet
        }

        // 读取文件内容 文档树路径
        fun readContentUri(context: Context, uri: String): String {
            var _ret = ""
            var inputStream: BufferedInputStream? = null
            var outputStream: ByteArrayOutputStream? = null
            try {
                // A missing document returns "" at once; the finally block still runs with both
                // streams still null.
                val file = DocumentFile.fromTreeUri(context, Uri.parse(uri))!!
                if(!file.exists()){ //文件不存在
                    return ""
                }

                // Reading uses a 512 KiB buffer, and the whole content is decoded as UTF-8 in one
                // step at the end.
                inputStream = BufferedInputStream(context.contentResolver.openInputStream(Uri.parse(uri)), 512 * 1024)
                outputStream = ByteArrayOutputStream()

                val buffer = ByteArray(512 * 1024) // 缓冲区大小

                var length: Int
                while (inputStream.read(buffer, 0, buffer.size).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }

                _ret = String(outputStream.toByteArray(), Charsets.UTF_8) // 使用UTF-8编码转换
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
            return _ret
        }

        //写入文件
        fun writeFile( context: Context,sFileOrFolderPath: String, fileInfo: String){
            if(sFileOrFolderPath.startsWith("content")){ //除手机内部路径
                val _sBasicPath = sFileOrFolderPath.substring(0,sFileOrFolderPath.indexOf("%2F"))  //基础目录
                val _sPath = sFileOrFolderPath.substring(sFileOrFolderPath.indexOf("%2F")+3) //相对目录
                val _oUri = Uri.parse(sFileOrFolderPath)
                var targetFile = DocumentFile.fromTreeUri(context, _oUri)!! //目标文件
                if(!targetFile.exists()){ //文件不存在
                    DocumentFile.fromTreeUri(context, Uri.parse(_sBasicPath))!!.createFile("", _sPath)
                    targetFile = DocumentFile.fromTreeUri(context, _oUri)!! //重新获取目标文件
                }

                try {
                    // The target file is overwritten with the UTF-8 bytes of fileInfo; write
                    // errors are only printed.
                    val _oOutputStream = context.contentResolver.openOutputStream(targetFile.uri)!!
                    _oOutputStream.write(fileInfo.toByteArray())
                    _oOutputStream.close()
                } catch (_e: java.lang.Exception) {
                    _e.printStackTrace()
                }
            }else{ //手机内部路径
                FileIOUtils.writeFileFromString( sFileOrFolderPath,fileInfo)
            }
        }

        //打开url
        fun openUrl(url:String){
            val intent = Intent()
            intent.setAction( Intent.ACTION_VIEW)
            val uri = Uri.parse(url)
            intent.setData(uri)
            // The view intent is started from the top activity. If no app can handle the URI,
            // startActivity throws ActivityNotFoundException.
            ActivityUtils.getTopActivity().startActivity(intent)
        }
    }

}
