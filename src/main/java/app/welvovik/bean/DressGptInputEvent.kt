package app.welvovik.bean

//穿搭gpt输入事件
class DressGptInputEvent (val list: List<String>)
