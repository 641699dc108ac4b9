package floating

import mini.lemon.utils.float_.ItemsFloatService
import mini.lemon.utils.float_.PianoScriptFloatService

/** The floating windows' services while they run, for the screens and the bubble that steer them. */
object FloatServiceHolder {
    @JvmField
    var itemsFloatService: ItemsFloatService? = null

    @JvmField
    var pianoScriptFloatService: PianoScriptFloatService? = null
}
