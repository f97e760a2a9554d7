/*
 * Gson-mapped model holding a required numeric id, optional IAB and extra ids, and an optional
 * status code, with value equality, hashing and printing over all four fields.
 */
package io.bravovia.consent.sfbx.models

import com.google.gson.annotations.SerializedName

internal class ConsentableStatus(

    @SerializedName("extra_id")
    override val extraId: String? = null,

    @SerializedName("iab_id")
    override val iabId: String? = null,

    @SerializedName("id")
    override val id: Int,

    @SerializedName("status")
    val status: Int? = null

) : Entity {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ConsentableStatus) return false

        if (extraId != other.extraId) return false
        if (iabId != other.iabId) return false
        if (id != other.id) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Null strings or status count as 0 and each step multiplies by 31; with both ids null, id 5
     * and status null the result is 155.
     */
    override fun hashCode(): Int {
        var result = extraId?.hashCode() ?: 0
        result = 31 * result + (iabId?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ConsentableStatus(extraId=$extraId, iabId=$iabId, id=$id, status=$status)"

}
