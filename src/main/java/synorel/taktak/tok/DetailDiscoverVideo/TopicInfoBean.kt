/*
 * A response wrapper holding a status code, a message and one TopicBean.
 */
package synorel.taktak.tok.DetailDiscoverVideo

data class TopicInfoBean(val code: Int, val data: TopicBean, val message: String)
