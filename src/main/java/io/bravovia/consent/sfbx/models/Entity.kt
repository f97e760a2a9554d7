/*
 * A type with an Int id and two optional string ids; extraId and iabId may be null.
 */
package io.bravovia.consent.sfbx.models

/** What a consent entry is known by: the consent platform's id, its IAB id and an extra id. */
internal interface Entity {
    val extraId: String?
    val iabId: String?
    val id: Int
}
