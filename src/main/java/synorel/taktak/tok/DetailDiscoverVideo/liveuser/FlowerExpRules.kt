/*
 * Holds two integer experience values, one for receiving flowers and one for sending them.
 */
package synorel.taktak.tok.DetailDiscoverVideo.liveuser

data class FlowerExpRules(
    val receive_flowers_exp: Int
   , val send_flowers_exp: Int
){
    override fun toString(): String {
        return "Rules(receive_flowers_exp=$receive_flowers_exp, send_flowers_exp=$send_flowers_exp)"
    }
}
