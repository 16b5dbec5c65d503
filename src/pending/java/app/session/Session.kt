package app.session

class Session {

    var accessToken : String = ""
    var userGuid : String = ""
    var sessionType : Int = 90
    var language : Int = 1

    companion object {
        var instance : Session = Session()
    }
}
