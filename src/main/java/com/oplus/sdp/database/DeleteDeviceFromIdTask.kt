/*
 * Deletes the stored devices with the given ids, and their properties, when invoked.
 */
package com.oplus.sdp.database

class DeleteDeviceFromIdTask(
    private val repository: SynergyRepository,
    private val id: List<String>
) {
    suspend operator fun invoke() {
        repository.dao.deleteDeviceFromId(id)
    }
}
