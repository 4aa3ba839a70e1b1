package welratec.trakzee.main

import android.os.Bundle
import api.ApiResponse
import com.google.android.gms.maps.model.LatLng
import databinding.ActivityJobPlaybackBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiCallback
import network.MapBuilder
import welratec.trakzee.models.JobDetailItem

/**
 * Plays back a job: started with "jobId" and the extras of BasePlaybackActivity for the job's
 * vehicle and range, it shows the vehicle's playback and the job's check-points in their order,
 * with the job's name under the title.
 */
class PlaybackJobActivity : BasePlaybackActivity<ActivityJobPlaybackBinding>(PlaybackJobInflater, true) {
    private var job: JobDetailItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        super.onCreate(savedInstanceState)
        apiService.getJobDetail(MapBuilder.build("job_id" to intent.getIntExtra("jobId", 0)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ApiResponse<JobDetailItem>>(this) {
                override fun onSuccess(response: ApiResponse<JobDetailItem>) {
                    if (!response.isSuccess()) {
                        showErrorMessage(response.getMessage())
                        return
                    }
                    job = response.getData()
                    supportActionBar?.subtitle = job?.jobName
                    showItemOnMap()
                }
            })
    }

    override fun showItemOnMap() {
        super.showItemOnMap()
        job?.checkpoints?.sortedWith(CheckpointSeqComparator())?.forEach {
            getMap().addPoint("Checkpoint", LatLng(it.lat, it.lng), "${it.seqNo} ${it.name}")
        }
    }

    companion object {
        private lateinit var instance: PlaybackJobActivity

        /** The job playback screen last created. */
        @JvmStatic
        fun getInstance(): PlaybackJobActivity = instance
    }
}
