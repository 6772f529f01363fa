package synorel.taktak.tok.DetailChatpart;

/**
 * One message of a conversation as the database stores it under chat/<sender>-<receiver>/<chat_id>.
 * type is "text", "image" (pic_url: the picture), "gif" (pic_url: the GIF id), "audio" (pic_url:
 * the sound file) or "delete" (text tells who deleted it); timestamp is "dd-MM-yyyy HH:mm:ss".
 */
public class ChatMessage {

    public String chat_id;
    public String sender_id;
    public String receiver_id;
    public String sender_name;
    public String text;
    public String pic_url;
    public String type;
    public String timestamp;

    public ChatMessage() {
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public String getType() {
        return type;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
