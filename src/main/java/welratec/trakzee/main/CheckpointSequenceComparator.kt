/*
 * Orders checkpoints by ascending seqNo using compareValues, which ranks a null, if allowed,
 * lowest.
 */
package welratec.trakzee.main

import welratec.trakzee.models.JobDetailItem

class CheckpointSequenceComparator : Comparator<JobDetailItem.Checkpoint> {
    override fun compare(
        lhs: JobDetailItem.Checkpoint,
        rhs: JobDetailItem.Checkpoint
    ): Int {
        return compareValues(lhs.seqNo, rhs.seqNo)
    }
}
