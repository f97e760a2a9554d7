/*
 * Gson-mapped vendor model with a required numeric id and optional IAB and extra ids, compared and
 * hashed by value over those three fields.
 */
package io.bravovia.consent.sfbx.models

import com.google.gson.annotations.SerializedName

internal class Vendor(

    @SerializedName("extra_id")
    override val extraId: String?,

    @SerializedName("iab_id")
    override val iabId: String?,

    @SerializedName("id")
    override val id: Int

) : Entity {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Vendor) return false

        if (extraId != other.extraId) return false
        if (iabId != other.iabId) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Null ids count as 0, so a vendor with both ids null and id 7 hashes to 31*0 then plus 7,
     * giving 7.
     */
    override fun hashCode(): Int {
        var result = extraId?.hashCode() ?: 0
        result = 31 * result + (iabId?.hashCode() ?: 0)
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "Vendor(extraId=$extraId, iabId=$iabId, id=$id)"
    }

}
