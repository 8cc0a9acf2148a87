/*
 * Turns in-app actions (purchase, register, login, role creation, level-up) into JSON payloads and
 * sends each one as a ConvertEvent with a null target, labelled "Convert:" plus the event name.
 * The purchase and register paths build their ConvertEvent directly, while the login, role and
 * level helpers all go through reportEvent.
 */
package analytics2

import app.analytics3.ConvertEvent
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

object ConvertReporter {
    @JvmStatic
    fun reportPurchase(
        contentType: String,
        contentName: String,
        contentId: String,
        content_num: Int,
        paymentChannel: String,
        currency: String,
        is_success: Boolean,
        currency_amount: Int
    ) {
        // content_num and currency_amount go in as JSON numbers, while is_success becomes the
        // string "yes" or "no".
        val data = JSONObject().apply {
            put("content_type", contentType)
            put("content_name", contentName)
            put("content_id", contentId)
            put("content_num", content_num)
            put("payment_channel", paymentChannel)
            put("currency", currency)
            put("is_success", if (is_success) "yes" else "no")
            put("currency_amount", currency_amount)
        }
        ConvertEvent("purchase").apply {
            target = null
            event = data
        }.send("Convert:Purchase")
    }

    @JvmStatic
    fun reportRegister(registerMethod: String, isSuccess: Boolean) {
        val data = JSONObject().apply {
            put("method", registerMethod)
            // Here is_success is stored as a JSON boolean, not as the "yes"/"no" string that
            // reportPurchase and reportLogin send.
            put("is_success", isSuccess)
        }
        ConvertEvent("register").apply {
            target = null
            event = data
        }.send("Convert:Register")
    }

    @JvmStatic
    fun reportEvent(eventName: String, extraParams: JSONObject) {
        // extraParams becomes the event body as passed, and the send label is "Convert:" plus
        // eventName; for example, reportLogin ends up sending with "Convert:log_in".
        ConvertEvent(eventName).apply {
            target = null
            this.event = extraParams
        }.send("Convert:${eventName}")
    }

    fun reportCreateGamerole(gameroleId: String) {
        // If a put throws JSONException, the empty catch swallows it and no event is sent.
        try {
            val data = JSONObject()
            data.put("gamerole_id", gameroleId)
            reportEvent("create_gamerole", data)
        } catch (e: JSONException) {
        }
    }

    fun reportLogin(method: String, isSuccess: Boolean) {
        val is_success = if (isSuccess) {
            "yes"
        } else {
            "no"
        }
        try {
            val data = JSONObject()
            data.put("method", method)
            data.put("is_success", is_success)
            reportEvent("log_in", data)
        } catch (e: JSONException) {
        }
    }

    fun reportLevelUpdate(level: Int) {
        try {
            val data = JSONObject()
            data.put("level", level)
            reportEvent("update_level", data)
        } catch (e: JSONException) {
        }
    }
}
